/*
 * Keeps string values in a SQLite file, encrypting each one before it is written and decrypting it
 * when read. get() builds one shared instance whose constructor loads or creates the 16-byte key,
 * so the key is fixed for the process; put and get on the kv table then go through encrypt and
 * decrypt. Row keys stay plain text, so lookups by key work, while each value gets a fresh random
 * IV and cannot be matched by content. The log tables are created here, but no method in this
 * class writes to them.
 */
package com.calverex.smart.encrypteddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ServiceLocator;

/**
 * The app's encrypted database: key-value pairs and kept logs, each value stored AES-GCM encrypted
 * (Base64 of IV plus cipher text) under a random key the app creates on first use and keeps in its
 * private no-backup storage.
 */
public final class EncryptedDatabase extends SQLiteOpenHelper {

    private static final String NAME = "thing_encrypted.db";
    private static final String KEY_FILE = "thing_encrypted.key";
    public static final String TABLE_KV = "kv";
    public static final String TABLE_LOG = "log";
    public static final String TABLE_TEMP_LOG = "temp_log";
    /**
     * GCM nonce length in bytes; encrypt writes it first and decrypt reads the same count back
     * from the front.
     */
    private static final int IV_LEN = 12;

    private static volatile EncryptedDatabase instance;
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private EncryptedDatabase(Context context) {
        super(context, NAME, null, 1);
        key = new SecretKeySpec(loadKey(context), "AES");
    }

    /**
     * The volatile field lets a thread that already sees an instance use it without taking the
     * lock. If the key cannot be stored, the constructor throws, instance stays null and the next
     * call tries again.
     */
    public static EncryptedDatabase get() {
        if (instance == null) {
            synchronized (EncryptedDatabase.class) {
                if (instance == null) {
                    instance = new EncryptedDatabase(ServiceLocator.getApplication());
                }
            }
        }
        return instance;
    }

    private static byte[] loadKey(Context context) {
        File file = new File(context.getNoBackupFilesDir(), KEY_FILE);
        byte[] bytes = new byte[16];
        // Only a file of exactly 16 bytes is read back; a missing file has length 0, and any other
        // size falls through to a new key that overwrites the file.
        if (file.length() == bytes.length) {
            try (FileInputStream in = new FileInputStream(file)) {
                if (in.read(bytes) == bytes.length) return bytes;
            } catch (IOException ignored) {
                // A key that cannot be read is replaced below; values under the old key are lost.
            }
        }
        new SecureRandom().nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store the database key", e);
        }
        return bytes;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_KV + " (k TEXT PRIMARY KEY, v TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_LOG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, repeat_key TEXT, content TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_TEMP_LOG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, repeat_key TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String encrypt(String plain) {
        if (plain == null) return null;
        try {
            byte[] iv = new byte[IV_LEN];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // Example: "abc" is 3 bytes, and GCM adds a 16-byte tag to give 19; with the 12-byte
            // IV in front that makes 31 bytes, which Base64 turns into 44 characters.
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null for a value that does not decrypt under this app's key.
     */
    public String decrypt(String stored) {
        if (stored == null) return null;
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Input shorter than 12 bytes fails here with IllegalArgumentException, as does text
            // that is not Base64 at the decode; exactly 12 bytes leaves no tag and fails in
            // doFinal; each case returns null.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, IV_LEN));
            byte[] plain = cipher.doFinal(all, IV_LEN, all.length - IV_LEN);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void put(String k, String value) {
        ContentValues cv = new ContentValues();
        cv.put("k", k);
        // A null value is stored as null and read back as null, the same as an absent key;
        // CONFLICT_REPLACE makes put overwrite an existing row.
        cv.put("v", encrypt(value));
        getWritableDatabase().insertWithOnConflict(TABLE_KV, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(String k) {
        try (android.database.Cursor c = getReadableDatabase().query(TABLE_KV, new String[]{"v"}, "k = ?",
                new String[]{k}, null, null, null)) {
            return c.moveToFirst() ? decrypt(c.getString(0)) : null;
        }
    }
}
