/*
 * Package-private subclass of PassThroughConverter that adds no members.
 */
package app.net.converter;

class DefaultConverterFactory extends PassThroughConverter {
}
