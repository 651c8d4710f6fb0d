/*
 * Holds one template list key; the private constructor blocks instances.
 */
package constants;

/**
 * 业务配置中的模板列表 key
 */
public final class TemplateCategory {

    public static final String STYLE_TEMPLATES = "style_templates";

    private TemplateCategory() {
    }
}
