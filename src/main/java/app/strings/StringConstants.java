/*
 * Holds string constants grouped in three nested interfaces; every field is computed at run time
 * by a decrypt call rather than written as a literal, so none of them is a compile-time constant
 * usable as a switch label or annotation value.
 */
package app.strings;

import com.ai.photoart.fx.ObfuscatedStrings;

public interface StringConstants {

    /**
     * Twenty-three keys, KEY_A through KEY_W; as interface fields they are implicitly public,
     * static and final.
     */
    interface ConstantsA {
        /**
         * Because the initializer is a method call, the first read of a field here initializes
         * ConstantsA, which runs all twenty-three decrypt calls in textual order.
         */
        String KEY_A = ObfuscatedStrings.decrypt("", "");
        String KEY_B = ObfuscatedStrings.decrypt("", "");
        String KEY_C = ObfuscatedStrings.decrypt("", "");
        String KEY_D = ObfuscatedStrings.decrypt("", "");
        String KEY_E = ObfuscatedStrings.decrypt("", "");
        String KEY_F = ObfuscatedStrings.decrypt("", "");
        String KEY_G = ObfuscatedStrings.decrypt("", "");
        String KEY_H = ObfuscatedStrings.decrypt("", "");
        String KEY_I = ObfuscatedStrings.decrypt("", "");
        String KEY_J = ObfuscatedStrings.decrypt("", "");
        String KEY_K = ObfuscatedStrings.decrypt("", "");
        String KEY_L = ObfuscatedStrings.decrypt("", "");
        String KEY_M = ObfuscatedStrings.decrypt("", "");
        String KEY_N = ObfuscatedStrings.decrypt("", "");
        String KEY_O = ObfuscatedStrings.decrypt("", "");
        String KEY_P = ObfuscatedStrings.decrypt("", "");
        String KEY_Q = ObfuscatedStrings.decrypt("", "");
        String KEY_R = ObfuscatedStrings.decrypt("", "");
        String KEY_S = ObfuscatedStrings.decrypt("", "");
        String KEY_T = ObfuscatedStrings.decrypt("", "");
        String KEY_U = ObfuscatedStrings.decrypt("", "");
        String KEY_V = ObfuscatedStrings.decrypt("", "");
        String KEY_W = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Thirteen keys, KEY_A through KEY_M, initialized separately from ConstantsA, so reading one
     * group does not run the other group's calls.
     */
    interface ConstantsB {
        String KEY_A = ObfuscatedStrings.decrypt("", "");
        String KEY_B = ObfuscatedStrings.decrypt("", "");
        String KEY_C = ObfuscatedStrings.decrypt("", "");
        String KEY_D = ObfuscatedStrings.decrypt("", "");
        String KEY_E = ObfuscatedStrings.decrypt("", "");
        String KEY_F = ObfuscatedStrings.decrypt("", "");
        String KEY_G = ObfuscatedStrings.decrypt("", "");
        String KEY_H = ObfuscatedStrings.decrypt("", "");
        String KEY_I = ObfuscatedStrings.decrypt("", "");
        String KEY_J = ObfuscatedStrings.decrypt("", "");
        String KEY_K = ObfuscatedStrings.decrypt("", "");
        String KEY_L = ObfuscatedStrings.decrypt("", "");
        String KEY_M = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Two keys; KEY_A here is a different field from ConstantsA.KEY_A, so callers must qualify the
     * name by its group.
     */
    interface ConstantsC {
        String KEY_A = ObfuscatedStrings.decrypt("", "");
        String KEY_B = ObfuscatedStrings.decrypt("", "");
    }
}
