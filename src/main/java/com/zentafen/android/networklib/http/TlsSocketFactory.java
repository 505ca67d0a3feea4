/*
 * Wraps another SSLSocketFactory so that the sockets it hands out speak only TLSv1.2. Every
 * createSocket overload passes its arguments straight to the delegate and then runs the result
 * through enableTls. The cipher-suite queries are answered by the delegate unchanged. The wrapper
 * keeps no state besides the delegate, so one instance can serve any number of connections.
 */
package com.zentafen.android.networklib.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    // every SSL socket created by this factory is limited to these protocols
    private static final String[] protocols = {"TLSv1.2"};

    /**
     * Underlying factory that does all the real socket creation; it is set once by the
     * constructor.
     */
    final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {

        Socket socket = delegate.createSocket(s, host, port, autoClose);
        return enableTls(socket);

    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);
        return enableTls(socket);

    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        return enableTls(socket);

    }

    @Override
    public Socket createSocket(InetAddress host, int port)
            throws IOException {
        Socket socket = delegate.createSocket(host, port);
        return enableTls(socket);

    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress,
                localPort);
        return enableTls(socket);
    }

    /**
     * Sockets that are not SSLSocket come back untouched. On an SSLSocket the enabled list is
     * replaced, not extended, so a platform without TLSv1.2 makes setEnabledProtocols throw
     * IllegalArgumentException out of createSocket.
     */
    private Socket enableTls(Socket s) {
        if ((s instanceof SSLSocket)) {
            ((SSLSocket) s).setEnabledProtocols(protocols);
        }
        return s;
    }
}
