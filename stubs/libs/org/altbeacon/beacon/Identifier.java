/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): one identifier of a
 * beacon or region (a proximity UUID, a major or a minor), held as its bytes so equal values
 * compare equal however they were written.
 */
package org.altbeacon.beacon;

import java.util.Arrays;

public class Identifier {

    private final byte[] value;

    private Identifier(byte[] value) {
        this.value = value;
    }

    /**
     * Decimal digits give a two-byte number (0..65535, a major or minor); anything else is hex,
     * with or without "0x" and dashes (a UUID such as "bcafe739-4dc3-4aba-aae7-eb613c9314ed").
     */
    public static Identifier parse(String text) {
        if (text.matches("\\d+")) {
            int number = Integer.parseInt(text);
            if (number > 0xFFFF) {
                throw new IllegalArgumentException("Number identifiers hold two bytes: " + text);
            }
            return new Identifier(new byte[]{(byte) (number >> 8), (byte) number});
        }
        String hex = text.replace("-", "");
        if (hex.startsWith("0x")) {
            hex = hex.substring(2);
        }
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
            throw new IllegalArgumentException("Not a beacon identifier: " + text);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new Identifier(bytes);
    }

    /** The unsigned value of an identifier of at most two bytes (a major or minor). */
    public int toInt() {
        if (value.length > 2) {
            throw new UnsupportedOperationException("Only identifiers of up to two bytes are numbers: " + this);
        }
        int number = 0;
        for (byte b : value) {
            number = (number << 8) | (b & 0xFF);
        }
        return number;
    }

    @Override
    public String toString() {
        if (value.length <= 2) {
            return String.valueOf(toInt());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        if (value.length == 16) {
            hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
            return hex.toString();
        }
        return "0x" + hex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && Arrays.equals(value, ((Identifier) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
