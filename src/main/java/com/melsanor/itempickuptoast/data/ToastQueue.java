/*
 * FIFO of toasts to show, each with an absolute expiry time in epoch milliseconds. lastRemoveTime
 * keeps the latest expiry scheduled, so a new entry can be spaced at least the removal delay after
 * the one before it.
 */
package com.melsanor.itempickuptoast.data;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.world.item.ItemStack;

public class ToastQueue {
    public static final Queue<Entry> queue = new ConcurrentLinkedQueue<>();
    public static long lastRemoveTime = 0;

    public static class Entry {
        public final ItemStack stack;
        public final long removeTime;

        public Entry(ItemStack stack, long removeTime) {
            this.stack = stack;
            this.removeTime = removeTime;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() >= removeTime;
        }
    }
}
