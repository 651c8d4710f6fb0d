/*
 * Works out whether a feature can be used freely, needs membership, or costs credits, using a pro
 * flag and a credit count. Instances are built only through the obtain factories.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.NonNull;

/**
 * 生成前的使用限制：是否为付费功能，以及每次消耗的积分
 */
public class LimitCondition {

    /** 无限制，直接使用 */
    public static final int LIMIT_NONE = 0;
    /** 付费功能，非会员需先购买 */
    public static final int LIMIT_VIP = 1;
    /** 会员每次使用消耗积分 */
    public static final int LIMIT_CREDIT = 2;

    private final boolean isPro;

    private final int creditNum;

    private LimitCondition(boolean isPro, int creditNum) {
        this.isPro = isPro;
        this.creditNum = creditNum;
    }

    @NonNull
    public static LimitCondition obtain(boolean isPro, int creditNum) {
        return new LimitCondition(isPro, creditNum);
    }

    /**
     * A null config counts as no limit: not pro, with zero credits.
     */
    @NonNull
    public static LimitCondition obtain(BaseConfig config) {
        if (config == null) {
            return obtain(false, 0);
        }
        return obtain(config.isPro(), config.getCreditNum());
    }

    @NonNull
    public static LimitCondition obtainStyle(PhotoStyle style) {
        // Delegates to obtain(BaseConfig), so a null style also gives no limit.
        return obtain(style);
    }

    public int getCreditNum() {
        return creditNum;
    }

    /**
     * @param vipType 当前会员类型，0 为非会员
     * @return {@link #LIMIT_VIP} 非会员使用付费或计积分的功能；{@link #LIMIT_CREDIT} 会员消耗积分；否则 {@link #LIMIT_NONE}
     */
    public int checkLimit(int vipType) {
        // Example: with isPro false and creditNum 3, a non-member (0) gets LIMIT_VIP and a member
        // gets LIMIT_CREDIT. With isPro true and creditNum 0, a non-member gets LIMIT_VIP and a
        // member gets LIMIT_NONE.
        if (vipType == 0) {
            return isPro || creditNum > 0 ? LIMIT_VIP : LIMIT_NONE;
        }
        return creditNum > 0 ? LIMIT_CREDIT : LIMIT_NONE;
    }
}
