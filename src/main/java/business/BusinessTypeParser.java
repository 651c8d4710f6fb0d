package business;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 识别类业务（人脸、身材、魅力值）的业务 type
 */
public enum BusinessTypeParser {

    NONE(""),
    FACE("face_analysis"),
    BODY("body_analysis"),
    CHARM("charm"),
    CHARM_FILL("charm_fill");

    private final String type;

    BusinessTypeParser(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @NonNull
    public static BusinessTypeParser fromType(String businessType) {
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
