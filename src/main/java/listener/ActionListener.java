package listener;

/**
 * Actions of an editor panel, each naming the tool or effect the panel edits.
 */
public interface ActionListener {

    void onPanelReset(String effectType);

    void onToolCancel(String effectType);

    void onToolApply(String effectType);
}
