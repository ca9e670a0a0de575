// Stand-in for Minecraft's item stack: an item name, its components after '#', and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("Air", 0);
    private final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.item.split("#")[0].equals(b.item.split("#")[0]);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item.equals(b.item);
    }

    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    public boolean isEmpty() {
        // Only the count decides emptiness here; Minecraft also treats an air item as empty.
        return count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Component getHoverName() {
        return Component.literal(item.split("#")[0]);
    }
}
