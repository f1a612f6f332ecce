/*
 * Verifies the encrypted log store end to end: an insert through LogSetAsyn, a count through the
 * same class, then a raw read of the log table. Both LogSetAsyn calls answer through callbacks, so
 * each is paired with a CountDownLatch and a five-second await. The raw query shows the stored
 * column differs from the plain text, while decrypt recovers it.
 */
package com.calverex.smart.encrypteddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.calverex.smart.encrypteddb.bean.LogBean;
import com.calverex.smart.encrypteddb.set.LogSetAsyn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class EncryptedDbTest {

    /** A log kept through LogSetAsyn is counted, and its text is stored encrypted. */
    @Test
    public void keptLogIsCountedAndStoredEncrypted() throws Exception {
        LogBean bean = new LogBean();
        bean.setContent("user tapped plug-1");
        CountDownLatch inserted = new CountDownLatch(1);
        LogSetAsyn.insertLog(bean, result -> inserted.countDown());
        assertTrue(inserted.await(5, TimeUnit.SECONDS));

        // The -1 start cannot satisfy the later assertEquals(1) by accident.
        AtomicLong count = new AtomicLong(-1);
        CountDownLatch counted = new CountDownLatch(1);
        LogSetAsyn.findCount(c -> {
            count.set(c);
            counted.countDown();
        });
        assertTrue(counted.await(5, TimeUnit.SECONDS));
        assertEquals(1, count.get());

        try (Cursor c = EncryptedDatabase.get().getReadableDatabase()
                .rawQuery("SELECT content FROM " + EncryptedDatabase.TABLE_LOG, null)) {
            assertTrue(c.moveToFirst());
            // The stored value must not contain the distinctive substring, so the column does not
            // hold the plain content.
            assertFalse(c.getString(0).contains("plug-1"));
            assertEquals("user tapped plug-1", EncryptedDatabase.get().decrypt(c.getString(0)));
        }
    }
}
