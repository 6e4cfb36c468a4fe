package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a protobuf field by its tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
}
