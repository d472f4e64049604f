package com.brirorex.manager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brirorex.serial.RSAEncryptionDecryption;
import com.brirorex.serial.SerialException;

import java.time.Instant;

public class SerialManager {
    /**
     * Decrypts the licence data and checks that the current time lies between its start and end dates
     * (epoch seconds).
     */
    public static void validateSerial() throws Exception {
        // The licence is valid only while StartDate < now < EndDate, all in epoch seconds, with
        // both bounds excluded. For start 1000 and end 2000, now = 2000 fails.
        RSAEncryptionDecryption crypt = new RSAEncryptionDecryption();
        String data = crypt.decrypt();
        JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
        long startDate = jsonObject.getAsJsonObject("License").get("StartDate").getAsLong();
        long endDate = jsonObject.getAsJsonObject("License").get("EndDate").getAsLong();
        long now = Instant.now().getEpochSecond();
        // Both comparisons are always evaluated; the result is the same as with &&.
        if (!(startDate < now & now < endDate)) {
            throw new SerialException("Signature expired. Please contact Sample Vendor.");
        }
    }
}
