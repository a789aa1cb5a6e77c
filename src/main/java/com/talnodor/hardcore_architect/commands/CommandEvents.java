/*
 * Hooks command registration: when the command-registration event fires, the handler passes its
 * dispatcher to HardcoreArchitectCommand.register.
 */
package com.talnodor.hardcore_architect.commands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommandEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        HardcoreArchitectCommand.register(event.getDispatcher());
    }
}
