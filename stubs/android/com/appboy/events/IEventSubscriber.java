// Stand-in for the Appboy (Braze) SDK's event subscriber type, not served: the type only.
package com.appboy.events;

public interface IEventSubscriber<T> {
}
