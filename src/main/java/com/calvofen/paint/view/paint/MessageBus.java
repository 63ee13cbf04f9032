package com.calvofen.paint.view.paint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// The app's event bus: EventBus, finding subscribers by their @BusSubscribe methods.
public class MessageBus {
    private static final MessageBus DEFAULT = new MessageBus();

    private final EventBus bus = EventBus.builder().addIndex(new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                BusSubscribe subscribe = method.getAnnotation(BusSubscribe.class);
                if (subscribe != null) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                            subscribe.threadMode()));
                }
            }
            return methods.isEmpty() ? null : new SimpleSubscriberInfo(subscriberClass, false,
                    methods.toArray(new SubscriberMethodInfo[0]));
        }
    }).build();

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
