// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(40);
    }

    // Hotbar 0-8, main 9-35, armour 36-39, offhand 40.
    public static class Inventory {
        /**
         * Nested in LocalPlayer here; Minecraft's Inventory is its own class.
         */
        private final ItemStack[] items = new ItemStack[41];

        Inventory() {
            Arrays.fill(items, ItemStack.EMPTY);
        }

        public ItemStack getItem(int index) {
            return index >= 0 && index < items.length ? items[index] : ItemStack.EMPTY;
        }

        public void setItem(int index, ItemStack stack) {
            items[index] = stack;
        }
    }
}
