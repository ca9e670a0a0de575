/*
 * Shared list of offhand stacks from swap requests, used to suppress the swap's toast.
 */
package com.melsanor.itempickuptoast.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class ModState {
    public static final List<ItemStack> pendingOffhandSwaps = new CopyOnWriteArrayList<>();
}
