package com.ai.photoart.fx.model;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 积分流水的类型
 */
public enum CreditHistoryTypeParser {

    ORDER_SUCCESS("order_success"),
    ORDER_FAILED("order_failed"),
    CREDIT_PURCHASED("credit_purchased"),
    CREDIT_REFUNDED("credit_refunded"),
    PREMIUM_BENEFITS("premium_benefits"),
    SUB_REFUNDED("sub_refunded"),
    OFFICIAL_REWARD("official_reward"),
    MIGRATE_BENEFITS("migrate_benefits"),
    OFFICIAL_GIFT("official_gift"),
    UNKNOWN("");

    private final String type;

    CreditHistoryTypeParser(String type) {
        this.type = type;
    }

    @NonNull
    public static CreditHistoryTypeParser parse(String type) {
        for (CreditHistoryTypeParser value : values()) {
            if (Objects.equals(value.type, type)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
