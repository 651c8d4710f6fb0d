/*
 * Lists the analysis businesses, each keyed by its server type string and all in the IMAGE
 * category; fromType and parse map a string back to its constant.
 */
package business;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.model.MaterialCategory;

import java.util.Objects;

/**
 * 识别类业务（人脸、身材、魅力值）的业务 type
 */
public enum BusinessTypeParser implements BusinessType {

    /**
     * NONE's empty type means fromType("") returns NONE through a match, and an unmatched or null
     * string also falls back to NONE.
     */
    NONE(""),
    FACE("face_analysis"),
    BODY("body_analysis"),
    CHARM("charm"),
    CHARM_FILL("charm_fill");

    private final String type;

    BusinessTypeParser(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public MaterialCategory getCategory() {
        return MaterialCategory.IMAGE;
    }

    @Override
    public String getBusinessType() {
        return type;
    }

    @Override
    public String getId() {
        return type;
    }

    @Override
    public String getKey() {
        return type;
    }

    @Override
    public String getValue() {
        return type;
    }

    @NonNull
    public static BusinessTypeParser fromType(String businessType) {
        // Scans in declaration order with Objects.equals, so a null argument matches nothing. The
        // match is exact: "charm" gives CHARM, never CHARM_FILL.
        for (BusinessTypeParser parser : values()) {
            if (Objects.equals(parser.type, businessType)) {
                return parser;
            }
        }
        return NONE;
    }

    @NonNull
    public static BusinessTypeParser parse(String businessType) {
        return fromType(businessType);
    }
}
