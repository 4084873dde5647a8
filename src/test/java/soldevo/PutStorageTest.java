/*
 * Deploys PutStorage on an embedded AVM from a premined account and checks its method dispatch:
 * getStore returns null before putStorage runs and an empty byte array after it, empty call data
 * succeeds, and an unknown method name reverts.
 */
package soldevo;

import static org.junit.Assert.*;

import avm.Address;
import java.math.BigInteger;
import org.aion.avm.embed.AvmRule;
import org.aion.avm.userlib.abi.ABIEncoder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PutStorageTest {
    @Rule
    public AvmRule avmRule = new AvmRule(false);

    private Address from;
    private Address dapp;

    @Before
    public void deploy() {
        from = avmRule.getPreminedAccount();
        // A new deployment before each test keeps storage from carrying over, so the first
        // getStore call in a test finds nothing stored.
        dapp = avmRule.deploy(from, BigInteger.ZERO, avmRule.getDappBytes(PutStorage.class, null)).getDappAddress();
    }

    private AvmRule.ResultWrapper call(byte[] data) {
        return avmRule.call(from, dapp, BigInteger.ZERO, data);
    }

    @Test
    public void getStoreReadsWhatPutStorageStored() {
        assertNull(call(ABIEncoder.encodeOneString("getStore")).getDecodedReturnData());
        assertTrue(call(ABIEncoder.encodeOneString("putStorage")).getReceiptStatus().isSuccess());
        // An empty byte array here is a stored value, unlike the earlier null that meant nothing
        // was stored.
        assertArrayEquals(new byte[0], (byte[]) call(ABIEncoder.encodeOneString("getStore")).getDecodedReturnData());
    }

    @Test
    public void emptyDataSucceedsAndUnknownMethodReverts() {
        assertTrue(call(new byte[0]).getReceiptStatus().isSuccess());
        assertTrue(call(ABIEncoder.encodeOneString("other")).getReceiptStatus().isReverted());
    }
}
