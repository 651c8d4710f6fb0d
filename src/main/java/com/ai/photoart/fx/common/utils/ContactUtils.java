/*
 * Helpers that build typed intents and read text fields from a content URI. The action and MIME
 * type of each intent, and every column name and selection prefix, come from the shared decrypt
 * helper. queryContactPair and queryContactSummary read two columns from the first row of the
 * given URI. getContactDetails reads a value and an ID from that row, then runs four more queries
 * against the phone, email, data and postal tables, each selecting by that ID. Every reader
 * returns a fixed-size String array whose slots stay null when a query yields no rows, and no
 * state is kept between calls.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ai.photoart.fx.ObfuscatedStrings;

public class ContactUtils {

    /**
     * Builds an intent whose action and MIME type come from the decrypt helper; nothing is started
     * here, so the caller chooses how to launch it.
     */
    public static Intent createTypedIntent() {
        Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        intent.setType(ObfuscatedStrings.decrypt("", ""));
        return intent;
    }

    /**
     * Returns a two-slot array filled from two named columns of the first row; with a null or
     * empty cursor both slots stay null, so callers must check each element rather than the array
     * itself.
     */
    public static String[] queryContactPair(Context context, Uri contactUri) {
        String[] result = new String[2];

        // A null projection, selection and sort order asks the provider for every column of every
        // matching row, though only the first row is read.
        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            // The move is required before getString, since a fresh cursor sits before its first
            // row.
            cursor.moveToFirst();

            int firstColumnIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
            int secondColumnIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));

            result[0] = cursor.getString(firstColumnIndex);
            result[1] = cursor.getString(secondColumnIndex);

            cursor.close();
        }

        return result;
    }

    /**
     * Same shape as createTypedIntent, with its action and type taken from separate decrypt calls.
     */
    public static Intent createSecondaryTypedIntent() {
        Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        intent.setType(ObfuscatedStrings.decrypt("", ""));
        return intent;
    }

    /**
     * Returns five slots: 0 from the first row of the given URI, 1 a phone number, 2 an email, 3 a
     * column of the data table and 4 an address. The ID read from the first row is appended as raw
     * text to each later selection string, so with ID "42" every follow-up query filters on a
     * prefix ending in 42.
     */
    public static String[] getContactDetails(Context context, Uri contactUri) {
        String[] result = new String[5];

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contactUri, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // 1. 获取联系人ID
            int firstIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
            int idIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));

            result[0] = cursor.getString(firstIndex);
            // Kept as a string because it is concatenated directly into the selection of each of
            // the four follow-up queries.
            String contactId = cursor.getString(idIndex);

            // 2. 获取手机号码
            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ObfuscatedStrings.decrypt("", "") + contactId,
                    null,
                    null);

            // Only the first matching row is read, so a contact with several numbers yields
            // whichever one the provider lists first; the email and postal lookups below behave
            // the same way.
            if (phoneCursor != null && phoneCursor.getCount() > 0) {
                phoneCursor.moveToFirst();
                int phoneIndex = phoneCursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
                result[1] = phoneCursor.getString(phoneIndex); // 手机号码
                phoneCursor.close();
            }

            // 3. 获取邮箱地址
            Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ObfuscatedStrings.decrypt("", "") + contactId,
                    null,
                    null);

            if (emailCursor != null && emailCursor.getCount() > 0) {
                emailCursor.moveToFirst();
                int emailIndex = emailCursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
                result[2] = emailCursor.getString(emailIndex); // 邮箱地址
                emailCursor.close();
            }

            // 4. 查询联系人数据
            Cursor dataCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")},
                    ObfuscatedStrings.decrypt("", "") + contactId,
                    null,
                    null);

            if (dataCursor != null && dataCursor.getCount() > 0) {
                dataCursor.moveToFirst();
                int dataIndex = dataCursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
                result[3] = dataCursor.getString(dataIndex);
                dataCursor.close();
            }

            // 5. 获取地址信息
            Cursor addressCursor = contentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    ObfuscatedStrings.decrypt("", "") + contactId,
                    null,
                    null);

            if (addressCursor != null && addressCursor.getCount() > 0) {
                addressCursor.moveToFirst();
                int addressIndex = addressCursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
                result[4] = addressCursor.getString(addressIndex); // 地址
                addressCursor.close();
            }

            // Closed only after the follow-up queries, which need nothing more from this cursor
            // because contactId was already copied out.
            cursor.close();
        }

        return result;
    }

    /**
     * Reads two columns from the first row exactly as queryContactPair does, but the column names
     * come from their own decrypt calls.
     */
    public static String[] queryContactSummary(Context context, Uri contactUri) {
        String[] result = new String[2];

        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int firstColumnIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));
            int secondColumnIndex = cursor.getColumnIndex(ObfuscatedStrings.decrypt("", ""));

            result[0] = cursor.getString(firstColumnIndex);
            result[1] = cursor.getString(secondColumnIndex);

            cursor.close();
        }

        return result;
    }

    /**
     * A third intent builder of the same form, with action and type from their own decrypt calls.
     */
    public static Intent createTertiaryTypedIntent() {
        Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        intent.setType(ObfuscatedStrings.decrypt("", ""));
        return intent;
    }

}
