package com.elsarix.extension.pushnotifications.services;

/**
 * The push service that a ServiceController is set up for.
 */
public class Service
{
}
