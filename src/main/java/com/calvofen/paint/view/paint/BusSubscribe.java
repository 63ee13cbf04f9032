package com.calvofen.paint.view.paint;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks a MessageBus subscriber method; the event is delivered on the thread threadMode names.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusSubscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
