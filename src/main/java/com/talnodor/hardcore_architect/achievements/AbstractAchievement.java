package com.talnodor.hardcore_architect.achievements;

import net.minecraft.network.chat.Component;

/**
 * Holds the id, title and description of an achievement; each subclass registers its own
 * listeners.
 */
public abstract class AbstractAchievement implements Achievement {
    private final String id;
    private final Component title;
    private final Component description;

    protected AbstractAchievement(String id, Component title, Component description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public Component getDescription() {
        return description;
    }
}
