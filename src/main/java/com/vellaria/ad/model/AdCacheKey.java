/*
 * Value object combining a placement string, five on/off flags and a name/value string pair, with
 * equality and hashing over all three. Each nested type compares its own fields by value, and null
 * fields compare equal to null through ObjectsCompat. Two separately built keys with the same
 * contents are therefore equal and hash alike, which makes them usable in hash-based maps and
 * sets.
 */
package com.vellaria.ad.model;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;

public class AdCacheKey {

    /**
     * All three fields are final and the nested types hold only final primitives or strings, so a
     * key's hash cannot change after it is stored.
     */
    public final String placement;

    public final BooleanFlags flags;

    public final StringPair identity;

    /**
     * No null checks: any component may be null, and two keys with null in the same place can
     * still be equal.
     */
    public AdCacheKey(String placement, BooleanFlags flags, StringPair identity) {

        this.placement = placement;

        this.flags = flags;

        this.identity = identity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof AdCacheKey)) return false;

        AdCacheKey that = (AdCacheKey) obj;

        return ObjectsCompat.equals(this.placement, that.placement) &&
                ObjectsCompat.equals(this.flags, that.flags) &&
                ObjectsCompat.equals(this.identity, that.identity);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal keys always get equal
        // hashes.
        return ObjectsCompat.hash(placement, flags, identity);
    }

    /**
     * Five independent switches; two instances are equal only when all five match, giving 32
     * distinct values.
     */
    public static class BooleanFlags {
        public final boolean interstitialEnabled;
        public final boolean rewardedEnabled;
        public final boolean bannerEnabled;
        public final boolean nativeEnabled;
        public final boolean appOpenEnabled;

        public BooleanFlags(boolean interstitialEnabled,
                            boolean rewardedEnabled,
                            boolean bannerEnabled,
                            boolean nativeEnabled,
                            boolean appOpenEnabled) {
            this.interstitialEnabled = interstitialEnabled;
            this.rewardedEnabled = rewardedEnabled;
            this.bannerEnabled = bannerEnabled;
            this.nativeEnabled = nativeEnabled;
            this.appOpenEnabled = appOpenEnabled;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof BooleanFlags)) return false;

            BooleanFlags that = (BooleanFlags) obj;

            return this.interstitialEnabled == that.interstitialEnabled &&
                    this.rewardedEnabled == that.rewardedEnabled &&
                    this.bannerEnabled == that.bannerEnabled &&
                    this.nativeEnabled == that.nativeEnabled &&
                    this.appOpenEnabled == that.appOpenEnabled;
        }

        @Override
        public int hashCode() {
            // Each boolean is boxed to Boolean, whose hash is 1231 for true and 1237 for false,
            // before the values are combined.
            return ObjectsCompat.hash(
                    interstitialEnabled,
                    rewardedEnabled,
                    bannerEnabled,
                    nativeEnabled,
                    appOpenEnabled);
        }

        @Override
        public String toString() {
            // Each flag is appended after its own label prefix and the text is closed with '}'.
            return ObfuscatedStrings.decrypt("", "")
                    + interstitialEnabled +
                    ObfuscatedStrings.decrypt("", "")
                    + rewardedEnabled +
                    ObfuscatedStrings.decrypt("", "")
                    + bannerEnabled +
                    ObfuscatedStrings.decrypt("", "")
                    + nativeEnabled +
                    ObfuscatedStrings.decrypt("", "")
                    + appOpenEnabled + '}';
        }
    }

    /**
     * Order matters: a pair built as ("a", "b") is not equal to ("b", "a") because name is
     * compared with name and value with value.
     */
    public static class StringPair {
        public final String name;
        public final String value;

        public StringPair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof StringPair)) return false;

            StringPair that = (StringPair) obj;

            return ObjectsCompat.equals(this.name, that.name) && ObjectsCompat.equals(this.value, that.value);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(name, value);
        }

        @Override
        public String toString() {
            // Both fields are wrapped in single quotes, so a null name or value prints as 'null'.
            return ObfuscatedStrings.decrypt("", "")
                    + name + '\'' +
                    ObfuscatedStrings.decrypt("", "")
                    + value + '\'' + '}';
        }
    }
}
