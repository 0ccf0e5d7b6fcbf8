/*
 * Lists the notification channels: team order events, order lifecycle steps paired as client_ and
 * my_, cancellations, social wall activity, access requests and a fallback. SocketUtils uses each
 * constant's name as a JSON key, so renaming a constant changes which field is read.
 */
package com.enterprise.bizq.socket

enum class NotificationChannelType {
    //CHANGE ORDER STATUS
    //team
    client_neworder,
    client_orderupdated,
    my_orderupdated,

    //lifecycle
    client_newconfirmed,
    my_newconfirmed,

    client_newpickuppending,
    my_newpickuppending,

    client_newpickedup,
    my_newpickedup,

    client_newtransferpending,
    my_newtransferpending,

    client_newdeparted,
    my_newdeparted,

    client_newcheckpending,
    my_newcheckpending,

    client_newcheckedok,
    my_newcheckedok,

    client_newcheckederror,
    my_newcheckederror,

    //canceled
    my_newcanceled,
    client_newcanceled,

    //SOCIAL
    //public wall
    newfriendpublication,
    public_newcomment,
    friend_newcomment,
    public_newlike,
    friend_newlike,

    //ACCESS REQUEST
    newshopaccessrequest,
    shopaccessrequestallowed,
    newprivateaccessrequest,
    privateaccessrequestallowed,

    /**
     * This name is also looked up as a JSON key by SocketUtils, just like the other constants.
     */
    unknow

}
