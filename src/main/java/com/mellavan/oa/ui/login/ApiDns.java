/*
 * OkHttp DNS resolver that returns every address the system finds for a host, reordered so IPv4
 * addresses come before IPv6 ones.
 */
package com.mellavan.oa.ui.login;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> mInetAddressList = new ArrayList<>();
            // Each IPv4 result goes in at index 0, so IPv4 entries end up in reverse order.
            // Tracing v6a, v4a, v4b gives [v6a], then [v4a, v6a], then [v4b, v4a, v6a].
            for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                if (inetAddress instanceof Inet4Address) {//将IPv4的优先放在集合中的第一个
                    mInetAddressList.add(0, inetAddress);
                } else {
                    mInetAddressList.add(inetAddress);
                }

            }
            return mInetAddressList;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }

    }
}
