/*
 * Declares an empty Serializable type with no fields or methods.
 */
package net.brineren.api.models.response.byaheko;

import java.io.Serializable;

public class AvailableDetailItem implements Serializable
{
}
