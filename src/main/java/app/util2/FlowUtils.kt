package app.util2

import serialization.KSerializer
import serializers.SerializerHolder
import serializers.SerializerWrapper
import serializers.NullableSerializer

/**
 * The dispatcher is always SerializerHolder.INSTANCE, and only the inner serializer varies.
 */
fun wrapWithDispatcher(serializer: KSerializer<*>): SerializerWrapper<*> {
    return SerializerWrapper(SerializerHolder.INSTANCE, serializer)
}

// Wraps the serializer so it also accepts null, unless it already does.
fun <T> wrapIfNeeded(serializer: KSerializer<T>): KSerializer<T> =
    if (!serializer.descriptor.isNullable) NullableSerializer(serializer) else serializer
