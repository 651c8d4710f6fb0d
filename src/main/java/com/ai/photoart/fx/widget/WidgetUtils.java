/*
 * Declares WidgetUtils, a final class with no members.
 */
package com.ai.photoart.fx.widget;

public final class WidgetUtils {

}
