/*
 * Three constants for the state of a URL: Ok, NoUrl and InvalidUrl.
 */
package com.aldaza.ui;

enum UrlStatus
{
	Ok,

	NoUrl,

	InvalidUrl
}
