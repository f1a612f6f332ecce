package com.calverex.smart.alexa.authorize.api.bean;

/** Posted on the event bus when the authorization is over: the authorization page closes. */
public class AuthorizeFinishModel {
}
