package com.calvofen.paint.view.paint;

public abstract class BaseAdManager {
    public abstract AdUnitConfig getConfig();
}
