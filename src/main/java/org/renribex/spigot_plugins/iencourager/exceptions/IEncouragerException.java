/*
 * Unchecked wrapper that keeps a message and its underlying cause together.
 */
package org.renribex.spigot_plugins.iencourager.exceptions;

public class IEncouragerException extends RuntimeException {

    public IEncouragerException(String message, Exception e) {
        super(message, e);
    }

}
