/*
 * Four string keys naming style lists; the class only holds constants, so its constructor is
 * private.
 */
package constants;

/**
 * 业务配置中的风格列表 key
 */
public final class StyleCategory {

    public static final String MAIN = "main_style";
    public static final String OTHER = "other_style";
    public static final String FIRST_STYLE = "first_style";
    public static final String SECOND_STYLE = "second_style";

    private StyleCategory() {
    }
}
