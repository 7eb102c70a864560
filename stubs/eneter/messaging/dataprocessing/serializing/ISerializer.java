// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.dataprocessing.serializing;

public interface ISerializer {
    Object deserialize(Object serializedData, Class<?> type) throws Exception;
}
