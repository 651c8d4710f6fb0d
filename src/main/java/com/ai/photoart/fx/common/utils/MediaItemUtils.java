package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Labels of the reference media of a multi-reference prompt. The user sees and types "@" + the localized type name +
 * the number of the item among those of its type ("@Image2"); the prompt sent to the server names them with the
 * type's English name in lower case ("@image2").
 */
public class MediaItemUtils {

    private static final String MENTION_PREFIX = "@";

    public static class MentionMatch {
        public final int start;
        public final int end;
        public final String label;

        public MentionMatch(int start, int end, String label) {
            this.start = start;
            this.end = end;
            this.label = label;
        }
    }

    public static String getTypeName(Context context, MediaType type) {
        switch (type) {
            case VIDEO:
                return context.getString(R.string.media_type_video);
            case AUDIO:
                return context.getString(R.string.media_type_audio);
            default:
                return context.getString(R.string.media_type_image);
        }
    }

    /**
     * The number (from 1) of the item at {@code position} among the items of that type.
     */
    public static int indexWithinType(List<MultiRefItem> items, MediaType type, int position) {
        int index = 0;
        for (int i = 0; i <= position && i < items.size(); i++) {
            if (items.get(i).getMediaType() == type) {
                index++;
            }
        }
        return index;
    }

    public static String getItemLabel(Context context, MediaType type, int index) {
        return MENTION_PREFIX + getTypeName(context, type) + index;
    }

    /**
     * The number at the end of a label: "@Image2" gives "2".
     */
    public static String getShortLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        Matcher matcher = Pattern.compile("(\\d+)$").matcher(label);
        return matcher.find() ? matcher.group(1) : label;
    }

    public static String getItemTitle(Context context, MediaType type, int index) {
        return getTypeName(context, type) + " " + index;
    }

    /**
     * The labels in the text, in the user's language.
     */
    public static List<MentionMatch> findMentions(Context context, String text) {
        List<MentionMatch> matches = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return matches;
        }
        List<String> names = new ArrayList<>();
        for (MediaType type : MediaType.values()) {
            names.add(Pattern.quote(getTypeName(context, type)));
        }
        Matcher matcher = Pattern.compile(Pattern.quote(MENTION_PREFIX) + "(" + TextUtils.join("|", names) + ")\\d+")
                .matcher(text);
        while (matcher.find()) {
            matches.add(new MentionMatch(matcher.start(), matcher.end(), matcher.group()));
        }
        return matches;
    }

    /**
     * The prompt for the server: each label of the given items in the user's language is put in the server's form.
     */
    public static String buildPrompt(Context context, String prompt, List<MultiRefItem> items) {
        if (TextUtils.isEmpty(prompt)) {
            return prompt;
        }
        String result = prompt;
        for (MediaType type : MediaType.values()) {
            int count = 0;
            for (MultiRefItem item : items) {
                if (item.getMediaType() == type) {
                    count++;
                }
            }
            // higher numbers first, so that "@Image1" does not eat the start of "@Image10"
            for (int index = count; index >= 1; index--) {
                result = result.replace(getItemLabel(context, type, index), getServerLabel(type, index));
            }
        }
        return result;
    }

    /**
     * The prompt for display: labels in the server's form are put in the user's language.
     */
    public static String formatPrompt(Context context, String prompt) {
        if (TextUtils.isEmpty(prompt)) {
            return prompt;
        }
        String result = prompt;
        for (MediaType type : MediaType.values()) {
            Matcher matcher = Pattern.compile(Pattern.quote(MENTION_PREFIX + type.name().toLowerCase(Locale.US)) + "(\\d+)")
                    .matcher(result);
            StringBuffer replaced = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(replaced, Matcher.quoteReplacement(
                        getItemLabel(context, type, Integer.parseInt(matcher.group(1)))));
            }
            matcher.appendTail(replaced);
            result = replaced.toString();
        }
        return result;
    }

    private static String getServerLabel(MediaType type, int index) {
        return MENTION_PREFIX + type.name().toLowerCase(Locale.US) + index;
    }
}
