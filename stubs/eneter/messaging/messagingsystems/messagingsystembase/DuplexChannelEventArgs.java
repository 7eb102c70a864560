// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.messagingsystems.messagingsystembase;

/** Raised when a duplex channel opens or closes. */
public class DuplexChannelEventArgs {
}
