package unnamed;

public interface ItemSelectionCallback {
    void setSelected(MenuBuilder menuBuilder, boolean selected);

    boolean isSelected(MenuBuilder menuBuilder);
}
