/*
 * Response with no fields beyond BaseResponse, for calls whose body adds nothing else.
 */
package com.zentafen.android.networklib.model.response;

public class EmptyResult extends BaseResponse
{
}
