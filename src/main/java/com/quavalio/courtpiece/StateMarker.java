/*
 * A public interface with no members, so implementing it requires nothing.
 */
package com.quavalio.courtpiece;

public interface StateMarker
{
}
