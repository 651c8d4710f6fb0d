/*
 * Static helpers that hand data to other apps through intents: calendar events, contacts, text to
 * share, phone numbers, map queries, email, SMS, and web or store pages. Each intent-based helper
 * wraps its work in a try block, so a missing handler or other launch failure is printed rather
 * than thrown to the caller. The web search and store helpers instead build a URL from a prefix
 * constant and pass it to DeviceUtils.openUrl. Action names, extra keys and URI templates all come
 * from string lookups rather than literals.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.Locale;

public class IntentUtils {

    /**
     * Each prefix is joined directly to caller input to form a URL.
     */
    private static final String SEARCH_URL_PREFIX = ObfuscatedStrings.decrypt("", "");
    private static final String STORE_URL_PREFIX  = ObfuscatedStrings.decrypt("", "");

    private static final String EMAIL_PREFIX = ObfuscatedStrings.decrypt("", "");
    private static final String PHONE_PREFIX = ObfuscatedStrings.decrypt("", "");

    /**
     * 增加日历事件
     */
    public static void addCalendarEvent(Context context, String title, String location,
                                        String description, long begin, long end) {
        try {
            // The intent targets the calendar Events content URI and carries begin and end times,
            // title, description and location as extras. The final extra is the constant 0.
            Intent calendarIntent = new Intent(ObfuscatedStrings.decrypt("", ""))
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), begin)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), end)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), title)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), description)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), location)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), 0);

            // If no activity handles the intent, startActivity throws ActivityNotFoundException,
            // which the catch below only prints.
            context.startActivity(calendarIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增通讯录联系人
     */
    public static void addContact(Context context, String name, String number, String email, String address) {
        try {
            // Targets the Contacts content URI, with name, number, email and address put as extras
            // exactly as given, including null values.
            Intent contactIntent = new Intent(ObfuscatedStrings.decrypt("", ""))
                    .setData(ContactsContract.Contacts.CONTENT_URI)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), name)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), number)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), email)
                    .putExtra(ObfuscatedStrings.decrypt("", ""), address);

            context.startActivity(contactIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享密码
     */
    public static void sharePassword(Context context, String content) {
        try {
            // No data URI or MIME type is set on this intent; only the content string is carried,
            // as an extra.
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));

            intent.putExtra(ObfuscatedStrings.decrypt("", ""), content);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话
     */
    public static void dialPhone(Context context, String number) {
        try {
            Intent i = new Intent(ObfuscatedStrings.decrypt("", ""));
            // The number is appended to the prefix unchanged, with no formatting or encoding.
            i.setData(Uri.parse(ObfuscatedStrings.decrypt("", "") + number));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索地址
     */
    public static void openMapAddress(Context context, String content) {
        try {
            // The content string is substituted into a format template, and the resulting string
            // is parsed into a URI as is.
            Uri uri = Uri.parse(String.format(ObfuscatedStrings.decrypt("", ""), content));
            context.startActivity(new Intent(ObfuscatedStrings.decrypt("", ""), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图定位
     */
    public static void openMapLocation(Context context, double latitude, double longitude) {
        try {
            // Locale.ENGLISH keeps a dot as the decimal separator, so a latitude of 48.5 is
            // written as 48.5 and not 48,5 under a locale such as German.
            Uri uri = Uri.parse(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), latitude, longitude));
            context.startActivity(new Intent(ObfuscatedStrings.decrypt("", ""), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索网页
     */
    public static void searchWeb(Context context, String content) {
        // The search text is concatenated onto the prefix as given.
        DeviceUtils.openUrl(context, SEARCH_URL_PREFIX + content);
    }

    /**
     * 发送邮件
     */
    public static void sendEmail(Context context, String address, String subject, String body) {
        try {
            Intent i = new Intent(ObfuscatedStrings.decrypt("", ""));
            // The single address is wrapped in a one-element String array.
            i.putExtra(ObfuscatedStrings.decrypt("", ""), new String[]{address});
            // A null or empty subject becomes an empty string, while the body is passed as given,
            // even when null.
            i.putExtra(ObfuscatedStrings.decrypt("", ""), TextUtils.isEmpty(subject) ? "" : subject);
            i.putExtra(ObfuscatedStrings.decrypt("", ""), body);
            i.setType(ObfuscatedStrings.decrypt("", ""));
            // Wrapping the intent in a chooser shows an app picker on every call instead of
            // opening a remembered default app.
            context.startActivity(Intent.createChooser(i, ObfuscatedStrings.decrypt("", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信
     */
    public static void sendSms(Context context, String address, String content) {
        try {
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
            // The address is appended to the URI prefix unchanged, and the message text travels as
            // an extra.
            intent.setData(Uri.parse(ObfuscatedStrings.decrypt("", "") + address));
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), content);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商店查看产品
     */
    public static void openStoreProduct(Context context, String id) {
        // The product id is appended to the store prefix and opened through DeviceUtils.
        DeviceUtils.openUrl(context, STORE_URL_PREFIX + id);
    }
}
