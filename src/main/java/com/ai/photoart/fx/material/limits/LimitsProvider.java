package com.ai.photoart.fx.material.limits;

import androidx.annotation.NonNull;

/**
 * 素材库默认使用的参考素材限制
 */
public class LimitsProvider {

    @NonNull
    public static SeedanceMultiRefLimits getDefault() {
        return SeedanceMultiRefLimits.defaults();
    }
}
