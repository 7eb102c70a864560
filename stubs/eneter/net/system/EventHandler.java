// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.net.system;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
