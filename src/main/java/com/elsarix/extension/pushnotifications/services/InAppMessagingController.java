package com.elsarix.extension.pushnotifications.services;

/**
 * In-app messaging of a push service; a service that offers none returns null for it.
 */
public interface InAppMessagingController
{
}
