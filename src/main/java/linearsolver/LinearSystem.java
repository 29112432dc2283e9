/*
 * connect relies on the four-argument constructor having stored ConnectionParams, a handler
 * factory, an AddressResolver and a binding object in the untyped fields, and casts each one back.
 * readRows fills columnNames and rows from a cursor, replacing whatever they held.
 */
package linearsolver;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import network.Address;
import network.AddressResolver;

import transport.ConnectionHandler;
import transport.ConnectionHandlerFactory;
import transport.ConnectionParams;
import transport.SocketConnectionHandler;
import transport.SocketHandlerFactory;

import core.ItemPool;

import amqp.client.AmqpConnection;

import db.sqlite.ResultCode;

// Holds solver pools, a query result or connection settings, depending on the constructor used.
public final class LinearSystem {
	public Object columnNames;
	public Object rows;
	public  Object connector;
	public  Object variables;

	public LinearSystem(int mode) {
		// Mode 2 skips the pools and keeps only a result code of SQLITE_OK; any other mode starts
		// with room for 32 variables.
		if (mode != 2) {
			columnNames = new ItemPool(0);
			rows = new ItemPool(0);
			connector = new ItemPool(0);
			variables = new SolverVariable[32];
			return;
		}
		connector = ResultCode.SQLITE_OK;
	}

	/**
	 * Tries each resolved address in turn and returns the first connection that starts.
	 */
	public final AmqpConnection connect() throws IOException, TimeoutException {
		List addressList = ((AddressResolver) connector).getAddresses();
		// Addresses are tried in the order that the resolver's order method returns.
		List<Address> addresses = ((AddressResolver) connector).order(addressList);
		Exception lastError = null;
		Iterator iterator = addresses.iterator();

		while (iterator.hasNext()) {
			Address address = (Address) iterator.next();
			Exception connection = null;

			try {
				ConnectionHandlerFactory handlerFactory = (ConnectionHandlerFactory) rows;
				Map properties = ((ConnectionParams) columnNames).properties;
				String connectionName;
				if (properties != null) {
					// An optional connection_name property is passed to the factory as text; a
					// missing map or value passes null.
					Object value = properties.get("connection_name");
					connectionName = null;
					if (value != null) {
						connectionName = String.valueOf(value);
					}
				} else {
					connectionName = null;
				}
				ConnectionHandler handler = handlerFactory.create(address, connectionName);
				ConnectionParams params = (ConnectionParams) columnNames;
				androidx.databinding.a_2 binding = (androidx.databinding.a_2) variables;
				// The handler from the factory must be a SocketConnectionHandler for this cast to
				// succeed.
				AmqpConnection amqpConnection = new AmqpConnection(params, (SocketConnectionHandler) handler, binding);
				amqpConnection.start();
				return amqpConnection;
			} catch (IOException ioException) {
				connection = ioException;
			} catch (TimeoutException timeoutException) {
				connection = timeoutException;
			}

			lastError = connection;
		}

		// Once every address has failed, the last error is rethrown with its own type; an empty
		// address list ends in a generic IOException.
		if (lastError != null) {
			if (lastError instanceof IOException) {
				throw (IOException) lastError;
			}

			if (lastError instanceof TimeoutException) {
				throw (TimeoutException) lastError;
			}
		}

		throw new IOException("failed to connect");
	}

	/**
	 * Reads all rows of the cursor into a list of column-to-value maps.
	 * @param cursor
	 */
	public final void readRows(Cursor cursor) {
		// Column names are read once, so the map key at each column index matches the cursor's
		// column order; duplicate names keep the later column's value.
		columnNames = Arrays.asList(cursor.getColumnNames());
		rows = new ArrayList();

		// An empty cursor leaves rows as an empty list.
		for (boolean moveToRemove = cursor.moveToFirst(); moveToRemove; moveToRemove = cursor.moveToNext()) {
			List rowList = (List) rows;
			Map map = new HashMap();

			for (int column = 0; column < cursor.getColumnCount(); ++column) {
				Object value;
				// The codes follow Cursor's field types: 0 null, 1 integer read as a long, 2 float
				// read as a double, 3 string, 4 blob.
				switch (cursor.getType(column)) {
					case 0:
						value = null;
						break;
					case 1:
						value = cursor.getLong(column);
						break;
					case 2:
						value = cursor.getDouble(column);
						break;
					case 3:
						value = cursor.getString(column);
						break;
					case 4:
						value = cursor.getBlob(column);
						break;
					default:
						throw new SQLiteException(android.support.v4.media.a_2.n("Unknown field type for column number: ", column));
				}
				map.put(((List)columnNames).get(column), value);
			}

			rowList.add(map);
		}
	}

	public LinearSystem(SQLiteException e, ResultCode resultCode) {
		// The SQLITE_OK default is overwritten by resultCode below; variables carries the
		// exception message.
		connector = ResultCode.SQLITE_OK;
		variables = e.getMessage();
		connector = resultCode;
	}

	public LinearSystem(ConnectionParams params, SocketHandlerFactory handlerFactory, AddressResolver resolver, androidx.databinding.a_2 binding) {
		columnNames = params;
		rows = handlerFactory;
		connector = resolver;
		variables = binding;
	}

}
