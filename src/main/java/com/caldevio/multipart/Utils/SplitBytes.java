/*
 * Splits a byte array into consecutive chunks of at most partSize bytes, each wrapped in a Bytes
 * holder, in their original order.
 */
package com.caldevio.multipart.Utils;

import java.util.ArrayList;
import java.util.List;

public class SplitBytes {

    public static List<Bytes> getBytesForPart(byte[] originData, int partSize) {
        // Ceiling division: 10 bytes with partSize 4 give 2 full parts plus a remainder of 2, so 3
        // parts of 4, 4 and 2 bytes.
        int quantityOfParts = originData.length / partSize;
        int overPart = originData.length % partSize;
        if (overPart != 0) quantityOfParts++;

        // With empty input no part is counted, so the list is never created and null is returned.
        List<Bytes> dataForParts = null;

        for (int parts = 1; parts <= quantityOfParts; parts++) {

            if (dataForParts == null) dataForParts = new ArrayList<>(quantityOfParts);

            int readParted = originData.length;

            readParted = Math.min(readParted, partSize);

            byte[] toPart = new byte[readParted];

            System.arraycopy(originData, 0, toPart, 0, toPart.length);

            byte[] newData = new byte[originData.length - readParted];

            System.arraycopy(originData, readParted, newData, 0, newData.length);

            dataForParts.add(new Bytes(toPart));

            originData = newData;

        }
        return dataForParts;
    }

    public static class Bytes {

        private byte[] bytes;

        public Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }

    }


}
