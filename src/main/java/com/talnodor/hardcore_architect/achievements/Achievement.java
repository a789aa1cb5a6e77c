/*
 * Contract for an achievement: an id that keys stored progress and names the matching advancement,
 * a title and description for the chat message, and a hook to subscribe its own event handlers.
 */
package com.talnodor.hardcore_architect.achievements;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.IEventBus;

public interface Achievement {
    String getId();
    Component getTitle();
    Component getDescription();
    void registerListeners(IEventBus forgeBus);
}
