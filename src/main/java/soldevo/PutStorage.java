/*
 * Decodes a method name from the call data, then either writes empty values under five 32-byte
 * storage keys or reads back the value under the first key and returns it ABI-encoded; any other
 * name reverts.
 */
package soldevo;

import avm.Blockchain;

import org.aion.avm.userlib.abi.ABIDecoder;
import org.aion.avm.userlib.abi.ABIEncoder;

public class PutStorage {

    public static void putStorage() {
        // One array is reused for all five keys, which differ only in the first byte, set to 1
        // through 5 before each write.
        byte[] key = new byte[32];

        key[0] = (byte) 1;
        Blockchain.putStorage(key,new byte[0]);
        key[0] = (byte) 2;
        Blockchain.putStorage(key,new byte[0]);
        key[0] = (byte) 3;
        Blockchain.putStorage(key,new byte[0]);
        key[0] = (byte) 4;
        Blockchain.putStorage(key,new byte[0]);
        key[0] = (byte) 5;
        Blockchain.putStorage(key,new byte[0]);
    }

    public static byte[] getStore() {
        byte[] key = new byte[32];
        key[0] = (byte) 1;
        byte[] result = Blockchain.getStorage(key);
        // String concatenation prints a null result as the text null.
        Blockchain.println("data" + (result == null ? null : new String(result)));
        return result;
    }

    /**
     * Dispatches the call to the method named in the ABI-encoded call data.
     */
    public static byte[] main() {
        ABIDecoder decoder = new ABIDecoder(Blockchain.getData());
        byte[] resultBytes = new byte[0];
        String methodName = decoder.decodeMethodName();

        // A null method name returns an empty byte array rather than reverting.
        if (methodName == null) {
            return resultBytes;
        }

        if (methodName.equals("putStorage")) {
            PutStorage.putStorage();
            return resultBytes;
        }
        if (methodName.equals("getStore")) {
            return ABIEncoder.encodeOneByteArray(PutStorage.getStore());
        }
        // No method found.
        Blockchain.revert();
        return null;
    }
}
