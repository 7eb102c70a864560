// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.net.system;

import java.util.concurrent.CopyOnWriteArrayList;

/** An event with its subscribers: the owner raises it, others subscribe through getApi(). */
public class EventImpl<T> {
    private final CopyOnWriteArrayList<EventHandler<T>> handlers = new CopyOnWriteArrayList<EventHandler<T>>();

    private final Event<T> api = new Event<T>() {
        public void subscribe(EventHandler<T> handler) {
            handlers.add(handler);
        }

        public void unsubscribe(EventHandler<T> handler) {
            handlers.remove(handler);
        }
    };

    public Event<T> getApi() {
        return api;
    }

    public void raise(Object sender, T e) {
        for (EventHandler<T> handler : handlers) {
            handler.onEvent(sender, e);
        }
    }
}
