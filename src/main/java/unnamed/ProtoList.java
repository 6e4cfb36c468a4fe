package unnamed;

import java.util.List;

/** A list field of a protobuf message. */
public interface ProtoList extends List {
}
